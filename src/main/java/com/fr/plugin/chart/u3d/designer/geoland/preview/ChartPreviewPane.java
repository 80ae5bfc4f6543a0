/*
 * Shows a live 3D preview of the edited scene in an embedded browser page served by the designer's
 * local embedded server, with buttons above it to save or reset the camera. One instance is
 * created lazily and kept until destroy(). The constructor builds the page URL and registers a
 * script-context callback that captures the Browser, which setOptions and clear later use to run
 * script in the page. Model goes to the pane through populate; its setLoaded forwards to
 * ChartPreviewPaneManager.initPage and setErrorMessage logs. Saving reads the camera from the page
 * through pane.update(), shows it in the label and hands it to the manager.
 */
package com.fr.plugin.chart.u3d.designer.geoland.preview;

import com.fr.base.ServerConfig;
import com.fr.design.DesignerEnvManager;
import com.fr.design.constants.UIConstants;
import com.fr.design.gui.ibutton.UIButton;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.gui.itextarea.UITextArea;
import com.fr.design.i18n.Toolkit;
import com.fr.design.ui.ModernUIPane;
import com.fr.general.GeneralContext;
import com.fr.general.IOUtils;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.chart.u3d.geoland.attr.PositionAndRotation;
import com.fr.plugin.chart.u3d.geoland.attr.XYZBean;
import com.teamdev.jxbrowser.chromium.Browser;
import com.teamdev.jxbrowser.chromium.JSArray;
import com.teamdev.jxbrowser.chromium.events.ScriptContextAdapter;
import com.teamdev.jxbrowser.chromium.events.ScriptContextEvent;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class ChartPreviewPane {


	/**
	 * Browser-backed view whose update() evaluates getCameraTrans() in the Van.preview namespace
	 * and returns the result as a Model.
	 */
	private ModernUIPane<Model> pane;
	private UILabel cameraStateLabel;
	/**
	 * Stays null until the page's script context is created, so setOptions and clear only reach
	 * the page after that callback has run.
	 */
	private Browser browser;
	/**
	 * Built on the first getPane call and returned again by later calls.
	 */
	private JPanel wrapPane;

	/**
	 * Disposes the current instance's browser, then drops the instance even when no browser was
	 * captured, so the next getInstance builds a fresh pane and reloads the page.
	 */
	protected static void destroy() {
		if (instance != null) {
			if (instance.browser != null) {
				instance.browser.dispose();
			}
		}

		instance = null;
	}

	private static ChartPreviewPane instance;

	/**
	 * The null check is repeated inside the class lock so that two threads racing on the first
	 * call build only one pane.
	 */
	protected static ChartPreviewPane getInstance() {

		if (instance == null) {
			synchronized (ChartPreviewPane.class) {
				if (instance == null) {
					instance = new ChartPreviewPane();
				}
			}
		}

		return instance;
	}

	private ChartPreviewPane() {
		// 设计器生成的应用是localhost:埋服务端口号/应用名/servlet名
        String appName = GeneralContext.getCurrentAppNameOfEnv();
        String url = "http://localhost:" +
                DesignerEnvManager.getEnvManager().getEmbedServerPort() +
                "/" + appName +
                "/" + ServerConfig.getInstance().getServletName() +
                "/view/form?op=chart&cmd=get_webm&path=/com/fr/plugin/chart/u3d/";
		pane = new ModernUIPane.Builder()
				.prepare(new ScriptContextAdapter() {
					@Override
					public void onScriptContextCreated(ScriptContextEvent event) {
						 browser = event.getBrowser();
					}
				})
				.withURL(url + "index.html&contentType=text/html")
				.namespace("Van.preview")
				.expression("getCameraTrans()")
				.build();
		// The debug flag is read once here, so changing it later does not reach an already built
		// page.
		Model model = new Model();
		model.baseUrl = url;
		model.debug = DesignerEnvManager.getEnvManager().isOpenDebug();
		pane.populate(model);
	}

	private UILabel getCameraStateLabel() {
		if (cameraStateLabel == null) {
			cameraStateLabel = new UILabel("", UILabel.RIGHT);
		}

		return cameraStateLabel;
	}

	/**
	 * The first call assembles the toolbar, the camera label and the browser view; later calls
	 * only repaint and return the same panel.
	 */
	protected JPanel getPane() {

		if (wrapPane != null) {
			wrapPane.repaint();
			return wrapPane;
		}


		JPanel buttonPanel = new JPanel();

		UIButton saveButton = new UIButton(Toolkit.i18nText("Fine-Plugin_Save_Camera_State"), IOUtils.readIcon("/com/fr/design/images/buttonicon/save.png"));

		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				PositionAndRotation positionAndRotation = saveCameraState();
				// A null result means the page returned no position or rotation array, and the
				// scene's stored camera state stays unchanged.
				if (positionAndRotation != null) {
					// 在每次保存的时候设置相机状态
					ChartPreviewPaneManager.setCameraState(positionAndRotation);
				}
			}
		});        // 重置相机位置为默认状态
		UIButton resetButton = new UIButton(Toolkit.i18nText("Fine-Plugin_Reset_Camera_State"), UIConstants.REFRESH_ICON);
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The manager forgets the last object it sent and pushes the scene's stored camera
				// state again, so a reset always reaches the page when calls are allowed.
				ChartPreviewPaneManager.resetCameraState();
			}
		});

		buttonPanel.add(saveButton);

		buttonPanel.add(resetButton);

		JPanel topPane = new JPanel(new BorderLayout());

		topPane.add(buttonPanel, BorderLayout.WEST);
		topPane.add(getCameraStateLabel(), BorderLayout.CENTER);

		wrapPane = new JPanel(new BorderLayout());

		wrapPane.add(topPane, BorderLayout.NORTH);
		wrapPane.add(pane, BorderLayout.CENTER);

		return wrapPane;
	}

	private PositionAndRotation saveCameraState() {
		// Reads position and rotation from the page through the getCameraTrans() expression. Each
		// array must hold at least three numbers; indices 0 to 2 map to x, y, z. Without them
		// nothing is saved.
		Model model = pane.update();

		JSArray position = model.getPosition();
		JSArray rotation = model.getRotation();
		if (position == null || rotation == null) {
			return null;
		}

		PositionAndRotation positionAndRotation = new PositionAndRotation();

		positionAndRotation.setPosition(new XYZBean(position.get(0).getNumberValue(), position.get(1).getNumberValue(), position.get(2).getNumberValue()));

		positionAndRotation.setRotation(new XYZBean(rotation.get(0).getNumberValue(), rotation.get(1).getNumberValue(), rotation.get(2).getNumberValue()));

		populateLabel(positionAndRotation);


		return positionAndRotation;
	}

	/**
	 * Does nothing while the pane is not on screen. Each value is cast to int, which truncates
	 * toward zero: position (12.7, -3.2, 40) and rotation (0, 90.5, 0) produce
	 * "<label>：12,-3,40;0,90,0".
	 */
	protected void populateLabel(PositionAndRotation positionAndRotation) {
		if (previewing()) {
			return;
		}

		XYZBean position = positionAndRotation.getPosition();
		XYZBean rotation = positionAndRotation.getRotation();

		getCameraStateLabel().setText(String.format(
				"%s：%s,%s,%s;%s,%s,%s"
				, Toolkit.i18nText("Fine-Plugin_Camera_State")
				, (int) position.getX()
				, (int) position.getY()
				, (int) position.getZ()
				, (int) rotation.getX()
				, (int) rotation.getY()
				, (int) rotation.getZ()));
	}

	/**
	 * Data passed between Java and the page: baseUrl and debug go in through populate, and
	 * position and rotation are read back after update().
	 */
	public static class Model {
		String baseUrl;
		JSArray position;
		JSArray rotation;
		boolean debug;

		public String getBaseUrl() {
			return baseUrl;
		}

		public void setBaseUrl(String baseUrl) {
			this.baseUrl = baseUrl;
		}

		public JSArray getPosition() {
			return position;
		}

		public void setPosition(JSArray position) {
			this.position = position;
		}

		public JSArray getRotation() {
			return rotation;
		}

		public void setRotation(JSArray rotation) {
			this.rotation = rotation;
		}

		public boolean isDebug() {
			return debug;
		}

		public void setDebug(boolean debug) {
			this.debug = debug;
		}

		/**
		 * Forwards to initPage, which enables script calls and pushes the whole current scene to
		 * the page.
		 */
		public void setLoaded() {
			ChartPreviewPaneManager.initPage();
		}

		public void setErrorMessage(String message) {
			FineLoggerFactory.getLogger().error(message);
		}
	}

	/**
	 * True when the pane is missing, hidden or not attached to any container; the update methods
	 * then skip the page.
	 */
	private boolean previewing() {
		return pane == null || !pane.isVisible() || pane.getParent() == null;
	}

	/**
	 * Skips when the pane is not on screen or the config is null or empty. Otherwise the JSON text
	 * is embedded directly in a Van.preview.setOptions(...) call, and in debug mode it is also
	 * logged at error level.
	 */
	protected void setOptions(JSONObject jsonObject) {
		if (previewing()) {
			return;
		}

		if (jsonObject == null || jsonObject.isEmpty()) {
			return;
		}

		browser.executeJavaScript("Van.preview.setOptions(" + jsonObject + ");");
		if (DesignerEnvManager.getEnvManager().isOpenDebug()) {
			FineLoggerFactory.getLogger().error(jsonObject.toString());
		}
	}

	/**
	 * Unlike setOptions, this does not check whether the pane is on screen before calling the
	 * page.
	 */
	protected void clear() {
		browser.executeJavaScript("Van.preview.clear();");
	}

	/**
	 * Standalone frame for trying out a ModernUIPane bound to namespace Van with expression
	 * getPos(). No URL is set, and each click on the lens button opens a new non-modal,
	 * always-on-top dialog.
	 */
	public static void main(String[] args) {

		final JFrame jFrame = new JFrame();
		jFrame.setSize(1200, 800);
		final JPanel contentPane = (JPanel) jFrame.getContentPane();
		DesignerEnvManager.getEnvManager().setOpenDebug(true);
		final ModernUIPane pane = new ModernUIPane.Builder()
				.namespace("Van")
				.expression("getPos()")
				.build();
		final JPanel controlPanel = new JPanel(new BorderLayout());
		final UIButton getCameraButton = new UIButton("获取相机位置 u3d - js - java");
		final UIButton lensButton = new UIButton("镜头改变 java - js - u3d");
		final UITextArea cameraMessage = new UITextArea();
		cameraMessage.setSize(1200, 200);
		controlPanel.add(getCameraButton, BorderLayout.NORTH);
		controlPanel.add(cameraMessage, BorderLayout.CENTER);
		controlPanel.add(lensButton, BorderLayout.SOUTH);

		contentPane.add(pane, BorderLayout.CENTER);
		contentPane.add(controlPanel, BorderLayout.NORTH);
		getCameraButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		lensButton.addActionListener(new ActionListener() {
			int i = 1;
			@Override
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = new JDialog(jFrame);
				dialog.setSize(400, 300);
				Button button = new Button();
				dialog.add(button);
				dialog.setAlwaysOnTop(true);
				dialog.setModal(false);
				dialog.setVisible(true);
			}
		});
		jFrame.setVisible(true);
		jFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}

}
