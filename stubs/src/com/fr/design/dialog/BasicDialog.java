// Stand-in for the host's designer BasicDialog: only the members the plug-in calls.
package com.fr.design.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A dialog around a BasicPane, optionally with OK and Cancel. OK runs checkValid then doOK and
 * closes; Cancel (or closing the window) runs doCancel and closes.
 */
public abstract class BasicDialog extends JDialog {

    public static final Dimension LARGE = new Dimension(900, 600);

    public BasicDialog(Frame parent, BasicPane pane, boolean isNeedButtons) {
        super(parent, true);
        init(pane, isNeedButtons);
    }

    BasicDialog(Window parent, BasicPane pane, boolean isNeedButtons) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        init(pane, isNeedButtons);
    }

    private void init(BasicPane pane, boolean isNeedButtons) {
        setTitle(pane.title4PopupWindow());
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pane, BorderLayout.CENTER);
        if (isNeedButtons) {
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JButton ok = new JButton("OK");
            JButton cancel = new JButton("Cancel");
            ok.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        checkValid();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(BasicDialog.this, ex.getMessage());
                        return;
                    }
                    doOK();
                    dispose();
                }
            });
            cancel.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doCancel();
                    dispose();
                }
            });
            buttons.add(ok);
            buttons.add(cancel);
            getContentPane().add(buttons, BorderLayout.SOUTH);
        }
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                doCancel();
                dispose();
            }
        });
    }

    public void setBasicDialogSize(Dimension dimension) {
        setSize(dimension);
    }

    public void doOK() {
    }

    public void doCancel() {
    }

    public abstract void checkValid() throws Exception;
}
