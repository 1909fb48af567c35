package stubs.server;

/** The server stand-in's endpoints of the classroom and doctor learning (issues 15, 16). */
final class ClassroomApi {
    static void routes(Server s) {
    }
}
