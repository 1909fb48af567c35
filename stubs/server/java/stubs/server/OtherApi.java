package stubs.server;

/** The server stand-in's endpoints of the screens nothing in the app starts (issue 19). */
final class OtherApi {
    static void routes(Server s) {
    }
}
