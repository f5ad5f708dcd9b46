package com.dalveren.sz.mediasdk.rn.data;

/**
 * The arguments of needVideoSignature.
 */
public class MediaSupportSignatureParam {

  private int error;
  private String errorMessage;
  private SignatureParam data;

  public void setError(int error) {
    this.error = error;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setData(SignatureParam data) {
    this.data = data;
  }

  /**
   * Whether uploads need a signature.
   */
  public class SignatureParam {
    private boolean needSignature;

    public void setNeedSignature(boolean needSignature) {
      this.needSignature = needSignature;
    }
  }
}
