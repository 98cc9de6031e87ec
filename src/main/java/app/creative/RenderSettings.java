package app.creative;

/** Settings created from a {@link Builder}. */
public final class RenderSettings {

  public final boolean enabled;

  public final int delaySeconds;

  /**
   * The builder's values are copied once here, so later changes to the builder do not reach this
   * instance.
   */
  public RenderSettings(Builder builder) {
    this.enabled = builder.enabled;
    this.delaySeconds = builder.delaySeconds;
  }

  /** Builder used to construct an instance of {@link RenderSettings}. */
  public static final class Builder {

    public boolean enabled = false;

    public int delaySeconds = 5;


  }
}
