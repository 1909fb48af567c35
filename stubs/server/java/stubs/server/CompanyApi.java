package stubs.server;

/** The server stand-in's endpoints of the doctors, reps and commissions (issue 11). */
final class CompanyApi {
    static void routes(Server s) {
    }
}
