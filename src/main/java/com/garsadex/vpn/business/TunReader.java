/*
 * Loops on one pool thread until interrupted, reading tun packets into readBuffer and passing each
 * to sendDataToNative.
 */
package com.garsadex.vpn.business;

import com.garsadex.sdk.utils.SFLogN;

class TunReader implements Runnable {

  final TunDataProcessor processor;

  TunReader(TunDataProcessor processor) {
    this.processor = processor;
  }

  @Override
  public void run() {
    while (!Thread.interrupted()) {
      try {
        int len = processor.tunInput.read(processor.readBuffer);
        // A read result of 0 or -1 leaves the inner loop; exceptions are logged and the loop reads
        // again.
        while (len > 0) {
          processor.sendDataToNative(processor.readBuffer, len);
          len = processor.tunInput.read(processor.readBuffer);
        }
      } catch (Exception e) {
        SFLogN.error("TunDataProcessor", "vpn read from tun exception", e);
      }
    }
  }
}
