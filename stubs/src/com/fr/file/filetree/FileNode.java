// Stand-in for the host's FileNode (a node of the designer's file tree): only the members the plug-in calls.
package com.fr.file.filetree;

/**
 * A file of the work directory, by its path.
 */
public class FileNode {

    private final String path;

    /**
     * @param path      the file's path
     * @param directory whether the node is a directory; the stand-in only opens files, so it is
     *                  not kept
     */
    public FileNode(String path, boolean directory) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
