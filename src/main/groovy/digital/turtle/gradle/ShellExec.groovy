/*
 * Gradle Exec task that runs its command line through a configurable shell, with extra directories
 * placed ahead of PATH.
 */
package digital.turtle.gradle

import org.gradle.api.tasks.Exec
import org.gradle.api.tasks.Input
import org.gradle.api.tasks.TaskAction

class ShellExec extends Exec {
    @Input
    List<String> shell = ['bash', '-c']
    
    @Input
    boolean mergeArgs = true
    
    @Input
    List<String> paths = []

    void path(Object path) {
        paths.add("${path}")
    }
    
    // Prepends the configured paths to PATH and runs the command line through the shell,
    // optionally merged into a single quoted argument.
    @Override
    @TaskAction
    protected void exec() {
        // Prepending in reverse keeps the listed order, so paths ['a','b'] give a:b:PATH.
        for (path in paths.reverse()) {
            environment('PATH', "${path}:${environment.get('PATH')}")
        }
        // For example, commandLine ['echo','hi'] with mergeArgs becomes ['bash','-c','"echo"
        // "hi"'].
        commandLine([*shell, *(mergeArgs ? [commandLine.collect { "\"${it}\"" }.join(' ')] : commandLine)])
        super.exec()
    }

} // class
