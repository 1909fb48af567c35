package stubs.server;

/** The server stand-in's endpoints of the mine tab and health Q&A (issues 17, 18). */
final class MineApi {
    static void routes(Server s) {
    }
}
