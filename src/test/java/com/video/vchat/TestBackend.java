package com.video.vchat;

import server.BackendServer;

/** The backend stand-in on the port the build reserved (vchat.port), started once for the tests. */
public final class TestBackend {

    private TestBackend() {
    }

    public static void start() throws Exception {
        if (BackendServer.server == null) {
            BackendServer.start(Integer.getInteger("vchat.port"));
        }
    }
}
