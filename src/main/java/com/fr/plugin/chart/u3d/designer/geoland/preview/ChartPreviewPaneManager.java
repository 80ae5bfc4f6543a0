/*
 * Coordinates between scene editing in the designer and the browser preview, keeping all state in
 * static fields: the current scene, a flag that becomes true once the page reports it has loaded,
 * and the last object sent. Changes reach the page through updateStyle, which sends a whole
 * provider, or diffStyle, which sends only the providers above changed leaves. Both paths go
 * through setOptions, which asks the provider for a JSON config and hands it to ChartPreviewPane.
 * Preview is offered only on local workspaces that are neither ARM nor Linux. checkEmbedServer
 * starts the embedded server on a background thread when it is not running.
 */
package com.fr.plugin.chart.u3d.designer.geoland.preview;

import com.fr.common.diff.ObjectDifferBuilder;
import com.fr.common.diff.node.DiffNode;
import com.fr.common.diff.node.Visit;
import com.fr.concurrent.NamedThreadFactory;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.gui.ilable.UILabel;
import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.JTemplate;
import com.fr.file.FileNodeFILE;
import com.fr.file.filetree.FileNode;
import com.fr.general.ComparatorUtils;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.chart.u3d.geoland.UGeoLandScene;
import com.fr.plugin.chart.u3d.geoland.attr.PositionAndRotation;
import com.fr.plugin.chart.u3d.geoland.attr.PreviewAttrProvider;
import com.fr.stable.os.Arch;
import com.fr.stable.os.OperatingSystem;
import com.fr.start.server.FineEmbedServer;
import com.fr.start.server.FineEmbedServerMonitor;
import com.fr.workspace.WorkContext;

import java.awt.BorderLayout;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JPanel;

public class ChartPreviewPaneManager {

	/**
	 * Null until setCurrentScene or refreshAll runs; setCameraState, resetCameraState and
	 * setOptions read it.
	 */
	private static UGeoLandScene currentScene;
	/**
	 * Set by initPage when the page reports it has loaded, and cleared by destroy.
	 */
	private static boolean canCallJs = false;
	/**
	 * Compared with ComparatorUtils.equals to drop repeated pushes. Setting it to null forces the
	 * next push through.
	 */
	private static Object lastObject;

	public static boolean getBrowserLoaded() {
		return canCallJs;
	}

	public static void destroy() {
		ChartPreviewPane.destroy();
		canCallJs = false;
	}

	/**
	 * 检查是否启动了嵌入式服务，如果没启动，就开启它
	 * 由于启动嵌入式服务的时候要经过较长一段时间的步骤，所以这里用了一个线程来做
	 *
	 * @return true：代表启动
	 * false：代表无需启动
	 */
	public static boolean checkEmbedServer() {
		// Acts only when the server is stopped and preview is supported. The open template is
		// saved first and reopened by path after the start.
		if (!FineEmbedServer.isRunning() && supportPreview()) {
			// 启动服务前先保存当前编辑的模板，启动后重新打开
			final JTemplate<?, ?> jt = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
			if (null != jt) {
				jt.saveTemplate();
			}

			// The monitor is started before the server, and setComplete sits in a finally block so
			// it is reached even if start throws.
			FineEmbedServerMonitor.getInstance().monitor();

			/**
			 * 线程池
			 */
			final ExecutorService service = Executors.
					newSingleThreadExecutor(new NamedThreadFactory("ServerStarter"));

			service.submit(new Runnable() {

				@Override
				public void run() {
					try {
						FineEmbedServer.start();
					} finally {
						FineEmbedServerMonitor.getInstance().setComplete();
					}

					try {

						if (null != jt) {
							String path = jt.getPath();

							HistoryTemplateListCache.getInstance().closeSelectedReport(jt);

							DesignerContext.getDesignerFrame().openTemplate(new FileNodeFILE(new FileNode(path, false)));
						}

					} catch (Exception e) {
						FineLoggerFactory.getLogger().error(e.getMessage(), e);
					}
				}
			});
			// Shutdown right after submit lets the one task finish while the executor accepts no
			// more work.
			service.shutdown();
			return true;
		}
		return false;
	}

    /**
     * 本地工作目录中 不是arm 也不是 linux 才支持 动画预览
     */
    private static boolean supportPreview() {
        // A local workspace on x86 Windows gives true; a remote workspace, an ARM machine or Linux
        // gives false.
        return Arch.getArch() != Arch.ARM && !OperatingSystem.isLinux() && WorkContext.getCurrent().isLocal();
    }

	/**
	 * 包装的浏览器面板
	 *
	 * @return 预览面板
	 */
	public static JPanel getPreviewPane() {
		// Unsupported setups get a plain text notice instead of the browser, and no
		// ChartPreviewPane is created.
		if (!supportPreview()) {
			JPanel pane = new JPanel(new BorderLayout());
			pane.add(new UILabel("not support realtime preview      reason: remote or linux or arm"), BorderLayout.NORTH);
			return pane;
		}

		return ChartPreviewPane.getInstance().getPane();
	}

	/**
	 * 设置当前的场景，可调用时刷新相机状态标签
	 *
	 * @param currentScene 当前场景
	 */
	public static void setCurrentScene(UGeoLandScene currentScene) {
		ChartPreviewPaneManager.currentScene = currentScene;

		// The scene is stored even when the page cannot yet be called; only the label refresh is
		// skipped.
		if (!canCall()) {
			return;
		}

		ChartPreviewPane
				.getInstance()
				.populateLabel(currentScene.getCameraState());
	}

	/**
	 * 页面加载完成后标记可调用，并刷新当前场景的全部预览
	 */
	protected static void initPage() {
		// The flag must be set before refreshAll, because updateStyle checks it through canCall
		// and would otherwise send nothing.
		canCallJs = true;
		ChartPreviewPaneManager.refreshAll(currentScene);
	}

	protected static void setCameraState(PositionAndRotation positionAndRotation) {
		currentScene.setCameraState(positionAndRotation);
	}

	protected static void resetCameraState() {
		lastObject = null;
		// Clearing lastObject first lets the same camera state object pass the duplicate check.
		ChartPreviewPaneManager.updateStyle(currentScene.getCameraState());
	}

	/**
	 * 是否可以调用
	 */
	private static boolean canCall() {
		return canCallJs && supportPreview();
	}

	/**
	 * 是否可以调用并且检查上次调用是否是同一次
	 */
	private static boolean canCallAndCheckTime(Object object) {
		if (!canCall()) {
			return false;
		}

		boolean same = ComparatorUtils.equals(object, lastObject);

		lastObject = object;

		return !same;
	}

	public static void clearLast() {
		if (!canCall()) {
			return;
		}
		lastObject = null;

		ChartPreviewPane.getInstance().clear();
	}

	/**
	 * lastObject is cleared first so the scene is always sent, even if it was the last object
	 * pushed.
	 */
	public static void refreshAll(UGeoLandScene scene) {
		lastObject = null;
		ChartPreviewPaneManager.setCurrentScene(scene);
		ChartPreviewPaneManager.updateStyle(scene);
	}

	public static void updateStyle(PreviewAttrProvider previewAttrProvider) {
		if (!canCallAndCheckTime(previewAttrProvider)) {
			return;
		}
		setOptions(previewAttrProvider, previewAttrProvider);
	}


	/**
	 * 对比两个对象，只刷新发生变化的属性对应的预览样式
	 *
	 * @param working  当前编辑场景
	 * @param original 用于对比的对象
	 */
	public static void diffStyle(final Object working, final Object original) {
		// The duplicate check runs before the null check, so a null working object still replaces
		// lastObject.
		if (!canCallAndCheckTime(working)) {
			return;
		}

		if (working == null) {
			return;
		}
		// diff
		// 变化的部分
		DiffNode diff = ObjectDifferBuilder.buildDefault().compare(working, original);
		if (!diff.isChanged()) {
			return;
		}
		final Set<PreviewAttrProvider> alreadyChangeds = new HashSet<PreviewAttrProvider>();

		// 每个属性提供者只刷新一次
		diff.visit(new DiffNode.Visitor() {
			public void node(DiffNode node, Visit visit) {
				// Only leaf nodes are handled; each leaf walks upward to its nearest provider.
				if (node.hasChildren()) {
					return;
				}

				PreviewAttrProvider previewAttrProvider = ChartPreviewPaneManager.getPreviewAttrParent(working,
						node);

				if (previewAttrProvider == null) {
					return;
				}

				// Two changed fields under one provider lead to a single setOptions call for that
				// provider in this diff.
				if (alreadyChangeds.contains(previewAttrProvider)) {
					return;
				}

				setOptions(previewAttrProvider, previewAttrProvider);

				alreadyChangeds.add(previewAttrProvider);
			}
		});
	}

	private static void setOptions(PreviewAttrProvider previewAttrProvider, Object current) {
		if (previewAttrProvider == null) {
			return;
		}
		// The provider serves as both the config source and the current object, with the stored
		// scene passed alongside.
		JSONObject jsonObject = previewAttrProvider.completeAttributeConfig(currentScene, current);
		ChartPreviewPane.getInstance().setOptions(jsonObject);
	}

	/**
	 * 向上找到最近的跟属性有关的对象
	 *
	 * @param working 源
	 * @param node    当前编辑的变更树
	 * @return 优先返回属性绑定器
	 */
	private static PreviewAttrProvider getPreviewAttrParent(Object working, DiffNode node) {
		// Resolves this node's path on working. Recursion climbs parent by parent and returns null
		// once the root is passed without finding a provider.
		Object value = node.canonicalGet(working);
		if (value instanceof PreviewAttrProvider) {
			return (PreviewAttrProvider) value;
		}

		if (node.getParentNode() != null) {
			return getPreviewAttrParent(working, node.getParentNode());
		}

		return null;
	}


}
