package stubs.server;

/** The server stand-in's endpoints of the store (issue 13). */
final class StoreApi {
    static void routes(Server s) {
    }
}
