/*
 * Loops on one pool thread until interrupted, receiving datagrams from localSocketFd into
 * recvBuffer and writing them to the tun output stream.
 */
package com.garsadex.vpn.business;

import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.vpn.base.LocalUdpSocket;

class TunWriter implements Runnable {

    final TunDataProcessor processor;

    TunWriter(TunDataProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            try {
                int len = LocalUdpSocket.recvFrom(processor.localSocketFd, processor.recvBuffer, 1600);
                // Only a positive length is written; exceptions are logged and the loop receives
                // again.
                if (len > 0) {
                    processor.tunOutput.write(processor.recvBuffer, 0, len);
                }
            } catch (Exception e) {
                SFLogN.error("TunDataProcessor",
                        "vpn get data from native data processor module exception", e);
            }
        }
    }

}
