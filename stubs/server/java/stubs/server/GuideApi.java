package stubs.server;

/** The server stand-in's endpoints of the recommendations (issue 12). */
final class GuideApi {
    static void routes(Server s) {
    }
}
