package com.jalnolin.android.experiment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.jalnolin.android.experiment.models.Experiment;
import com.jalnolin.android.experiment.models.Experiments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the experiments received from the server, persists them in shared preferences,
 * notifies listeners about changes and manages locally overridden experiment segments.
 */
public class ExperimentManager {

	/**
	 * Declaration order is the spinner order in the settings screen, and DEFAULT must stay first
	 * because position 0 stands for "no override". Overrides are stored by name, so reordering
	 * doesn't break saved values.
	 */
	public static enum Variant {
		DEFAULT, A, AA, B, BB, C, CC, D, DD, E, EE, F, FF, G, GG, H, HH, I, II
	}

	private static ExperimentManager sInstance;

	private Gson mGson;

	private static final String EXPERIMENT_JSON_PREFERENCES = "experiment_json_preferences";
	private static final String EXPERIMENT_OVERRIDE_PREFERENCES = "experiment_override_preferences";
    private SharedPreferences mExperimentPreferences;
	private SharedPreferences mExperimentOverridePreferences;

	private Map<String, Experiment> mExperimentMap;

	private Map<String, List<ExperimentChangedListener>> mExperimentChangedListenerMap = new HashMap<>();
	private List<ExperimentUserAttributeListener> mExperimentUserAttributeListeners = new ArrayList<>();

	/**
	 * The first call builds the instance from the given Application, and later calls return that
	 * instance whatever they pass. synchronized keeps concurrent first calls from creating two
	 * instances.
	 */
	public static synchronized ExperimentManager getInstance (Application application) {
		if (sInstance == null) {
			sInstance = new ExperimentManager(application);
		}
		return sInstance;
	}

	private ExperimentManager(Application application) {
		GsonBuilder builder = new GsonBuilder();
		// Null fields are written as explicit JSON nulls in the cached copy instead of being left
		// out.
		builder.serializeNulls();
		mGson = builder.create();

		mExperimentPreferences = application.getSharedPreferences(EXPERIMENT_JSON_PREFERENCES, Context.MODE_PRIVATE);
		mExperimentOverridePreferences = application.getSharedPreferences(EXPERIMENT_OVERRIDE_PREFERENCES, Context.MODE_PRIVATE);
		mExperimentMap = new HashMap<>();

		// set mExperimentMap based on put preference values from device
		Map<String, ?> experimentsMap = mExperimentPreferences.getAll();
		// Each entry in this file is one Experiment serialized by handleUpdatedExperiments and
		// keyed by its id, so every value is read back as a string. An empty file gives an empty
		// map.
		if (experimentsMap != null) {
			// for each in list of experiment items,
			for (String experimentId : experimentsMap.keySet()) {
				// restore each experiment object from preference value
				Experiment experiment = mGson.fromJson(mExperimentPreferences.getString(experimentId, null), Experiment.class);
				// and add it to map
				mExperimentMap.put(experimentId, experiment);
			}
		}
	}

	/**
	 * Takes an Experiments object, checks which experiments need updating/removing and then notifies listeners
	 *
	 * @param experiments
	 */
	public void setRemoteExperimentsData(Experiments experiments) {
		// A null response or a null item list leaves the cache, the preferences and the listeners
		// untouched. An empty list instead counts every cached experiment as removed.
		if (experiments != null && experiments.getItems() != null) {
			Map<String, Experiment> updatedExperimentMap = new HashMap<>();

			// Iterate through service response to create new experiment map
			for (Experiment experiment : experiments.getItems()) {
				// If the response holds the same id twice, the later item wins.
				updatedExperimentMap.put(experiment.getId(), experiment);
			}

			// copy of mExperimentMap to iterate over
			Map<String, Experiment> cachedExperimentDataMap = new HashMap<>(mExperimentMap);
			// copy of updatedExperimentMap so that handled entries can be removed from it
			Map<String, Experiment> serverExperimentMap = new HashMap<>(updatedExperimentMap);

			// create trackers for removed and changed experiments
			List<Experiment> removedExperiments = new ArrayList<>();
			// This collects experiments that are present both in the cache and in the response but
			// whose content differs.
			List<Experiment> addedExperiments = new ArrayList<>();

			// iterate through duplicated cached data, if cached data isn't in the new data
			// add it to the removed tracker, otherwise check whether it changed
			for (String id : cachedExperimentDataMap.keySet()) {
				Experiment cachedExperiment = cachedExperimentDataMap.get(id);
				if (!serverExperimentMap.containsKey(id)) {
					removedExperiments.add(cachedExperiment);
				} else {
					Experiment remoteExperiment = serverExperimentMap.get(id);
					// Change detection relies on Experiment.equals. Experiments that have not
					// changed are neither rewritten nor reported.
					if (!remoteExperiment.equals(cachedExperiment)) {
						addedExperiments.add(remoteExperiment);
					}
				}
				// remove the item from the list so that we don't repeat what we already handled
				serverExperimentMap.remove(id);
			}

			

			// what is left in serverExperimentMap are the experiments that were not cached before,
			// because all cached ones were removed above
			List<Experiment> updatedExperiments = new ArrayList<>(serverExperimentMap.values());

			// write changes to shared prefs
			handleRemovedExperiments(removedExperiments);
			// Preferences are written before the in-memory map is replaced, and the map is
			// replaced before listeners run, so a listener reading through the getters sees the
			// new data. Each apply() writes to disk asynchronously.
			handleUpdatedExperiments(addedExperiments);
			handleUpdatedExperiments(updatedExperiments);
			mExperimentMap = updatedExperimentMap;

			// notify all the listeners that data has been loaded
			postExperimentChangedToListeners(removedExperiments, updatedExperiments, addedExperiments);
		}
	}

	/**
	 * Remove the given experiments from the stored preferences.
	 *
	 * @param removedExperiments
	 */
	private void handleRemovedExperiments(List<Experiment> removedExperiments) {
		for (Experiment removedItem : removedExperiments) {
			mExperimentPreferences.edit().remove(removedItem.getId()).apply();
		}
	}

	/**
	 * Write the given experiments as json to the stored preferences.
	 *
	 * @param updatedExperiments
	 */
	private void handleUpdatedExperiments(List<Experiment> updatedExperiments) {
		for (Experiment updatedItem : updatedExperiments) {
			mExperimentPreferences.edit().putString(updatedItem.getId(), mGson.toJson(updatedItem)).apply();
		}
	}

	/** Returns the experiment name for a given experiment Id, or null if one doesn't exist */
	public String getExperimentName(String experimentId) {
		Experiment experimentDataValue = mExperimentMap.get(experimentId);
		return experimentDataValue != null ? experimentDataValue.getName() : null;
	}

	/** Returns the segment label of a given experiment, or null. */
	public String getSegmentForExperiment(String experimentId) {
		Experiment experimentDataValue = mExperimentMap.get(experimentId);
		return experimentDataValue != null ? experimentDataValue.getSegment() : null;
	}

	/** Returns the data json for a given fieldId/experiment Id, or null. */
	public JsonObject getExperimentData(String experimentId) {
		Experiment experiment = mExperimentMap.get(experimentId);
		return experiment != null ? experiment.getData() : null;
	}

	/** returns if fieldId/experiment Id exists in experiment data */
	public boolean hasExperimentData(String experimentId) {
		return getExperimentData(experimentId) != null;
	}

	/** Registers a listener for callbacks to be called when a given experiment Id experiment changes */
	public void addExperimentChangedListener(String experimentId, ExperimentChangedListener experimentChangedListener) {
		// Registering the same listener twice for an id makes it fire twice per change.
		List<ExperimentChangedListener> experimentChangedListeners = mExperimentChangedListenerMap.containsKey(experimentId) ?
			mExperimentChangedListenerMap.get(experimentId) : new ArrayList<ExperimentChangedListener>();
		experimentChangedListeners.add(experimentChangedListener);
		mExperimentChangedListenerMap.put(experimentId, experimentChangedListeners);
	}

	/** Unregisters a listener previously added for the given experiment Id */
	public void removeExperimentChangedListener(String experimentId, ExperimentChangedListener experimentChangedListener) {
		List<ExperimentChangedListener> experimentChangedListeners = mExperimentChangedListenerMap.get(experimentId);
		if (experimentChangedListeners != null) {
			// A new list is stored so that a notification loop running over the old one is not disturbed.
			List<ExperimentChangedListener> remainingListeners = new ArrayList<>(experimentChangedListeners);
			remainingListeners.remove(experimentChangedListener);
			if (remainingListeners.isEmpty()) {
				mExperimentChangedListenerMap.remove(experimentId);
			} else {
				mExperimentChangedListenerMap.put(experimentId, remainingListeners);
			}
		}
	}

	/** Adds a listener that receives the user attributes whenever experiments change */
	public void setApplicationExperimentUserAttributeListener(ExperimentUserAttributeListener experimentUserAttributeListener) {
		mExperimentUserAttributeListeners.add(experimentUserAttributeListener);
	}

	/** Notify all listeners that experiment data has been changed */
	private void postExperimentChangedToListeners(List<Experiment> removedExperimentDataList, List<Experiment> updatedExperimentDataList, List<Experiment> addedExperimentDataList) {
		List<String> removedExperimentIds = new ArrayList<>();
		Map<String, String> updatedExperimentIds = new HashMap<>();
		Map<String, String> addedExperimentIds = new HashMap<>();
		List<String> removedExperimentNames = new ArrayList<>();
		Map<String, String> updatedExperimentNames = new HashMap<>();
		Map<String, String> addedExperimentNames = new HashMap<>();

		// loop through experiments removed and call postExperimentChanged.
		for (Experiment removedExperiment : removedExperimentDataList) {
			String removedExperimentId = removedExperiment.getId();
			String removedExperimentName = removedExperiment.getName();
			// Per-id listeners get no payload and must read the new values through the getters.
			postExperimentChanged(removedExperimentId);
			removedExperimentIds.add(removedExperimentId);
			removedExperimentNames.add(removedExperimentName);
		}

		// loop through experiments changed and call postExperimentChanged.
		for (Experiment updatedExperiment : updatedExperimentDataList) {
			// This loop receives the experiments whose ids were not cached before, as passed by
			// setRemoteExperimentsData.
			String updatedExperimentId = updatedExperiment.getId();
			String updatedExperimentName = updatedExperiment.getName();
			String updatedSegmentName = updatedExperiment.getSegment();
			postExperimentChanged(updatedExperimentId);
			updatedExperimentIds.put(updatedExperimentId, updatedSegmentName);
			// Keyed by name, so two experiments that share a name collapse into one entry and the
			// later one wins. The id-keyed maps do not have this limit.
			updatedExperimentNames.put(updatedExperimentName, updatedSegmentName);
		}

		// loop through experiments added and call postExperimentChanged.
		for (Experiment addedExperiment : addedExperimentDataList) {
			// This loop receives the cached experiments whose content changed.
			String addedExperimentId = addedExperiment.getId();
			String addedExperimentName = addedExperiment.getName();
			String addedSegmentName = addedExperiment.getSegment();
			postExperimentChanged(addedExperimentId);
			addedExperimentIds.put(addedExperimentId, addedSegmentName);
			addedExperimentNames.put(addedExperimentName, addedSegmentName);
		}

		// update the user attribute listeners since the experiments have been changed
		postApplicationExperimentChanged(removedExperimentIds, updatedExperimentIds, addedExperimentIds, removedExperimentNames, updatedExperimentNames, addedExperimentNames);
	}

	/** notify a given experiment has been changed, if it exists in listeners map. */
	private void postExperimentChanged(String experimentId) {
		List<ExperimentChangedListener> experimentChangedListeners = mExperimentChangedListenerMap.get(experimentId);
		// Ids that no listener has subscribed to are skipped.
		if (experimentChangedListeners != null) {
			for (ExperimentChangedListener experimentChangedListener : experimentChangedListeners) {
				experimentChangedListener.onExperimentChanged();
			}
		}
	}

	/** notify if any experiment data changes so that the Application class knows when to update values */
	private void postApplicationExperimentChanged(List<String> removedExperimentIds, Map<String, String> updatedExperimentIds, Map<String, String> addedExperimentIds, List<String> removedExperimentNames, Map<String, String> updatedExperimentNames, Map<String, String> addedExperimentNames) {
		for (ExperimentUserAttributeListener attributeListener : mExperimentUserAttributeListeners) {
			// Each listener gets the id-keyed form first and then the name-keyed form.
			attributeListener.updateUserAttributes(removedExperimentIds, updatedExperimentIds, addedExperimentIds);
			attributeListener.updateExperimentUserAttributes(removedExperimentNames, updatedExperimentNames, addedExperimentNames);
		}
	}

	/** Return a list of strings of experiment Ids */
	public List<String> getExperimentIdList() {
		// This returns a fresh copy, so callers can sort or modify it without touching the cache.
		return new ArrayList<>(mExperimentMap.keySet());
	}

	/** sets a preference for a given experiment Id with a string value of the passed segment */
	public void setOverriddenExperimentSegment(String experimentId, Variant segmentVariant) {
		// if the Variant is DEFAULT, then clear the preference key, else write the enum name
		if (segmentVariant == Variant.DEFAULT) {
			// Removing the key instead of storing "DEFAULT" makes getOverriddenExperimentSegment
			// return null and keeps the id out of getOverridesQueryString.
			mExperimentOverridePreferences.edit().remove(experimentId).apply();
		} else {
			// The enum name is stored so that Variant.valueOf can read it back.
			mExperimentOverridePreferences.edit().putString(experimentId, segmentVariant.name()).apply();
		}
	}

	/** get the overridden experiment for the given experiment Id */
	public String getOverriddenExperimentSegment(String experimentId) {
		return mExperimentOverridePreferences.getString(experimentId, null);
	}

	/** return a string of experimentId:segment pairs, separated by commas */
	public String getOverridesQueryString() {
		// Overrides exp1→A and exp2→BB give "exp1:A,exp2:BB", in whatever order getAll iterates.
		// No overrides give "".
		StringBuilder overridesQueryString = new StringBuilder();
		Map<String, ?> overrideMap = mExperimentOverridePreferences.getAll();
		if (overrideMap != null) {
			// for each in list of experiment overrides items,
			for (String experimentId : overrideMap.keySet()) {
				String overriddenExperimentSegment = getOverriddenExperimentSegment(experimentId);
				if (!TextUtils.isEmpty(overriddenExperimentSegment)) {
					// if there is already an override in the builder then we need a comma to separate them
					if (overridesQueryString.length() != 0) {
						overridesQueryString.append(",");
					}
					// create the <override pair> of the form <someId>:<variantName>
					overridesQueryString.append(experimentId).append(":").append(overriddenExperimentSegment);
				}
			}
		}
		return overridesQueryString.toString();
	}

	/** Notified when a registered experiment changes */
	public interface ExperimentChangedListener {
		public void onExperimentChanged();
	}

	/** Receives the user attributes of changed experiments */
	public interface ExperimentUserAttributeListener {
		/** Called when the user attributes need to update, keyed by experiment Id */
		@Deprecated
		public void updateUserAttributes(List<String> removedExperimentIds, Map<String, String> updatedExperimentIds, Map<String, String> addedExperimentIds);
		/** Called when the user attributes need to update, keyed by experiment name */
		public void updateExperimentUserAttributes(List<String> removedExperimentNames, Map<String, String> updatedExperimentNames, Map<String, String> addedExperimentNames);
	}

}
