// Stand-in for the host's XML writer: only the members the plug-in calls.
package com.fr.stable.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes indented XML. {@link #startTAG} opens an element, {@link #attr} adds attributes to the
 * element just opened (a null value writes nothing), {@link #textNode} adds escaped text and
 * {@link #end()} closes the innermost open element. Write failures are thrown as
 * {@link IllegalStateException}.
 */
public class XMLPrintWriter {

    private static final String INDENT = "  ";

    private final Writer out;
    /** Names of the open elements, innermost first. */
    private final Deque<String> open = new ArrayDeque<String>();
    /** For each open element, innermost first: whether it has child elements yet. */
    private final Deque<Boolean> hasChildren = new ArrayDeque<Boolean>();
    /** The start tag of the innermost element is still waiting for its '>'. */
    private boolean startPending;
    private boolean wroteAny;

    private XMLPrintWriter(Writer out) {
        this.out = out;
    }

    /**
     * A writer over {@code out}; nothing is written before the first tag.
     */
    public static XMLPrintWriter create(Writer out) {
        return new XMLPrintWriter(out);
    }

    /**
     * A writer over {@code out}, in UTF-8, starting with the XML declaration.
     */
    public static XMLPrintWriter create(OutputStream out) {
        XMLPrintWriter writer = new XMLPrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        return writer;
    }

    public XMLPrintWriter startTAG(String name) {
        closeStartTag();
        if (!hasChildren.isEmpty()) {
            hasChildren.pop();
            hasChildren.push(Boolean.TRUE);
        }
        if (wroteAny) {
            write("\n");
        }
        indent();
        write("<" + name);
        open.push(name);
        hasChildren.push(Boolean.FALSE);
        startPending = true;
        return this;
    }

    public XMLPrintWriter attr(String name, String value) {
        if (value == null) {
            return this;
        }
        if (!startPending) {
            throw new IllegalStateException("attr(" + name + ") outside a start tag");
        }
        write(" " + name + "=\"" + escape(value, true) + "\"");
        return this;
    }

    public XMLPrintWriter attr(String name, int value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, double value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, float value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter attr(String name, boolean value) {
        return attr(name, String.valueOf(value));
    }

    public XMLPrintWriter textNode(String text) {
        closeStartTag();
        if (text != null) {
            write(escape(text, false));
        }
        return this;
    }

    public XMLPrintWriter end() {
        String name = open.pop();
        boolean children = hasChildren.pop();
        if (startPending) {
            write("/>");
            startPending = false;
        } else {
            if (children) {
                write("\n");
                indent();
            }
            write("</" + name + ">");
        }
        return this;
    }

    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the document with a line break and closes the underlying writer.
     */
    public void close() {
        if (wroteAny) {
            write("\n");
        }
        try {
            out.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void closeStartTag() {
        if (startPending) {
            write(">");
            startPending = false;
        }
    }

    private void indent() {
        for (int i = 0; i < open.size(); i++) {
            write(INDENT);
        }
    }

    private void write(String s) {
        wroteAny = true;
        try {
            out.write(s);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s, boolean inAttribute) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append(inAttribute ? "&quot;" : "\"");
                    break;
                case '\n':
                    sb.append(inAttribute ? "&#10;" : "\n");
                    break;
                case '\r':
                    sb.append("&#13;");
                    break;
                case '\t':
                    sb.append(inAttribute ? "&#9;" : "\t");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
