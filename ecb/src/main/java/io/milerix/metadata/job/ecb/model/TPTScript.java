/*
 * Holds a script text with its run options, which are set once through the all-arguments
 * constructor and read through getters.
 */
package io.milerix.metadata.job.ecb.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class TPTScript {
    private String script;
    private boolean logEnabled;
    private int restartLimit;
    private String sharedMemorySize;
    private int checkPointInterval;

    /**
     * Prints every field in declaration order and includes the full script text.
     */
    @Override
    public String toString() {
        return "TPTScript(" +
                "script=" + script +
                ", logEnabled=" + logEnabled +
                ", restartLimit=" + restartLimit +
                ", sharedMemorySize=" + sharedMemorySize +
                ", checkPointInterval=" + checkPointInterval +
                ")";
    }
}
