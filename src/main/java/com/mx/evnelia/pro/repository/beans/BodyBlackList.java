/*
 * A request body of five values that Gson writes under JSON keys equal to their field names; the
 * constructor takes them in declaration order, and the class has no logic beyond its getters and
 * setters.
 */
package com.mx.evnelia.pro.repository.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BodyBlackList implements Serializable {
  @SerializedName("shado")
  private String shado;
  @SerializedName("wise")
  private String wise;
  @SerializedName("ur")
  private String ur;
  /**
   * pt is the only numeric field; the other four are strings and may be null.
   */
  @SerializedName("pt")
  private int pt;
  @SerializedName("lip")
  private String lip;

  public BodyBlackList(String shado, String wise, String ur, int pt, String lip) {
    this.shado = shado;
    this.wise = wise;
    this.ur = ur;
    this.pt = pt;
    this.lip = lip;
  }

  public String getLip() {
    return this.lip;
  }

  public int getPt() {
    return this.pt;
  }

  public String getShado() {
    return this.shado;
  }

  public String getUr() {
    return this.ur;
  }

  public String getWise() {
    return this.wise;
  }


  public void setLip(String lip) {
    this.lip = lip;
  }

  public void setPt(int pt) {
    this.pt = pt;
  }

  public void setShado(String shado) {
    this.shado = shado;
  }

  public void setUr(String ur) {
    this.ur = ur;
  }

  public void setWise(String wise) {
    this.wise = wise;
  }
}
