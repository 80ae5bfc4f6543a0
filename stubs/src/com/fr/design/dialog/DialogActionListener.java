// Stand-in for the host's designer DialogActionListener: told when a BasicDialog's OK or Cancel is pressed.
package com.fr.design.dialog;

public interface DialogActionListener {

    void doOk();

    void doCancel();
}
