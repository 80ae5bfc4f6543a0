// Stand-in for the host's FileNode (a node of the designer's file tree): only the members the plug-in calls.
package com.fr.file.filetree;

/**
 * A file or directory of the work directory, by its path.
 */
public class FileNode {

    private final String path;
    private final boolean directory;

    public FileNode(String path, boolean directory) {
        this.path = path;
        this.directory = directory;
    }

    public String getPath() {
        return path;
    }

    public boolean isDirectory() {
        return directory;
    }
}
