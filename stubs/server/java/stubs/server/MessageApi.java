package stubs.server;

/** The server stand-in's endpoints of the messages (issue 14). */
final class MessageApi {
    static void routes(Server s) {
    }
}
