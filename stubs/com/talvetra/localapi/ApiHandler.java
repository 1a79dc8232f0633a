/*
 * Part of the local API server stand-in (LocalApiServer): one handler per area answers the paths
 * that area's jobs call. A handler is listed in
 * src/main/resources/META-INF/services/com.talvetra.localapi.ApiHandler and keeps its own state.
 */
package com.talvetra.localapi;

public interface ApiHandler {
    /** Answers the request, or returns null when its path is not this handler's. */
    LocalApiServer.Reply handle(LocalApiServer.Request request) throws Exception;
}
