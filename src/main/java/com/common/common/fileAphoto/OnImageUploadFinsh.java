/*
 * Callbacks reporting whether an image upload succeeded or failed, with message.
 */
package com.common.common.fileAphoto;

public interface OnImageUploadFinsh {
      void onImageUploadFinsh();
      void onImageUploadFailed(String  error);
}
