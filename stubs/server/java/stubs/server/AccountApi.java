package stubs.server;

/** The server stand-in's endpoints of the Account and main shell (issue 9). */
final class AccountApi {
    static void routes(Server s) {
    }
}
