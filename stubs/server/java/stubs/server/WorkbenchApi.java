package stubs.server;

/** The server stand-in's endpoints of the workbench and patients (issue 10). */
final class WorkbenchApi {
    static void routes(Server s) {
    }
}
