/*
 * Pushes the ReadableMap stored by setDataSource into the ReactRecyclerView held in the dataSource
 * field, after running it through that view's data source mapper. A single UpdateTask is reused,
 * and its scheduled flag is the state shared by update, run and resume.
 */
package com.ixtefen.rnrecyclerview.library.util;

import com.facebook.react.bridge.ReadableMap;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerView;

/**
 * Applies the latest data source map to the recycler view: the first update runs at once,
 * later ones are coalesced into a single delayed run.
 */
public class DataSourceUpdater {
	private ReactRecyclerView dataSource;
	private ReadableMap view;
	private UpdateTask updateTask;
	private boolean initial = true;

	public DataSourceUpdater(ReactRecyclerView dataSource) {
		updateTask = new UpdateTask();
		this.dataSource = dataSource;
	}

	public void update() {
		if (initial) {
			updateTask.run();
			initial = false;
		} else {
			// While a run is pending, further calls add nothing. That run reads whatever map is
			// stored when it executes, so the latest setDataSource value wins.
			if (!UpdateTask.isScheduled(updateTask)) {
				UpdateTask.setScheduled(updateTask, true);
				// The delay is in milliseconds, as View.postDelayed takes it.
				dataSource.postDelayed(updateTask, 200);
			}
		}
	}

	/**
	 * Runs an update that waited while updates were paused.
	 */
	public void resume() {
		if (UpdateTask.isScheduled(updateTask)) {
			dataSource.post(updateTask);
		}
	}

	public void setDataSource(ReadableMap view) {
		this.view = view;
	}

	public static ReactRecyclerView getView(DataSourceUpdater dataSourceUpdater) {
		return dataSourceUpdater.dataSource;
	}

	public static ReadableMap getDataSource(DataSourceUpdater dataSourceUpdater) {
		return dataSourceUpdater.view;
	}

	public class UpdateTask implements Runnable {
		private UpdateTask() {
		}

		private boolean scheduled;

		public static boolean isScheduled(UpdateTask updateTask) {
			return updateTask.scheduled;
		}

		public static boolean setScheduled(UpdateTask updateTask, boolean scheduled) {
			updateTask.scheduled = scheduled;
			return updateTask.scheduled;
		}

		@Override
		public void run() {
			// If updates are paused, scheduled stays true, so resume can post the task again
			// later.
			if (!getView(DataSourceUpdater.this).isUpdatePaused()) {
				getView(DataSourceUpdater.this).setDataSource(getView(DataSourceUpdater.this).getDataSourceMapper().map(getDataSource(DataSourceUpdater.this)));
				scheduled = false;
			}
		}
	}
}
