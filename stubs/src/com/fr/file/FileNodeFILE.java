// Stand-in for the host's FileNodeFILE (a template file the designer can open): only the members the plug-in calls.
package com.fr.file;

import com.fr.file.filetree.FileNode;

/**
 * The file a file tree node stands for.
 */
public class FileNodeFILE {

    private final FileNode node;

    public FileNodeFILE(FileNode node) {
        this.node = node;
    }

    public String getPath() {
        return node.getPath();
    }
}
