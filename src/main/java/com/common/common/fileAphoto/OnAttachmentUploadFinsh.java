/*
 * Callbacks reporting whether an attachment upload run succeeded or failed.
 */
package com.common.common.fileAphoto;

public interface OnAttachmentUploadFinsh {
      void onAttachmentUploadFinsh();
      void onAttachmentUploadFailed(String  error);
}
