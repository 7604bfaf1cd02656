/*
 * Runs ShellExec tasks on throwaway Gradle projects and checks what the shell prints to captured
 * standard output.
 */
package digital.turtle.gradle

import org.gradle.testfixtures.ProjectBuilder
import org.testng.annotations.Test

class ShellExecTest {
    String run(Closure configure) {
        def out = new ByteArrayOutputStream()
        def task = ProjectBuilder.builder().build().task('run', type: ShellExec)
        task.configure(configure)
        // Set after configure, so the closure cannot replace the capture stream.
        task.standardOutput = out
        task.exec()
        out.toString()
    }

    @Test
    void mergesArgsForDefaultShell() {
        // The kept double space and $0 printing bash show the expected run under bash.
        assert run { commandLine 'echo', 'a  b', '$0' } == 'a  b bash\n'
    }

    @Test
    void passesArgsApartToOtherShell() {
        // Unmerged, 'x' and 'y' become the script's $0 and $1.
        assert run { shell = ['sh', '-c']; mergeArgs = false; commandLine 'echo $0-$1', 'x', 'y' } == 'x-y\n'
    }

    @Test
    void putsPathsAheadInOrder() {
        // Entries from path and paths come before the inherited PATH, in that order.
        assert run { path 'a'; paths << 'b'; commandLine 'echo', '$PATH' }.startsWith('a:b:')
    }
}
