// Stand-in for the Vungle SDK: an error (the stand-in never fails, so none is made).
package com.vungle.ads;

public class VungleError {
}
