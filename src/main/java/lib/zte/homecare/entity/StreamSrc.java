/*
 * Describes one numbered stream source with a default quality and a default resolution, and lists
 * of choices for each, held as string-to-integer maps. The constructor starts both lists empty, so
 * the getters return an empty list rather than null until a setter replaces it. Setters keep the
 * caller's list object itself, so later changes to that list show here.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StreamSrc implements Serializable {

	private int defaultquality;
	private int defaultresolution;
	private int srcno;
	private List<Map<String, Integer>> qualityset;
	private List<Map<String, Integer>> resolutionset;

	public StreamSrc() {
		super();
		resolutionset = new ArrayList<Map<String, Integer>>();
		qualityset = new ArrayList<Map<String, Integer>>();
	}

	public int getDefaultquality() {
		return defaultquality;
	}

	public int getDefaultresolution() {
		return defaultresolution;
	}

	/**
	 * Returns the held list itself, so a caller that adds to it changes this object.
	 */
	public List<Map<String, Integer>> getQualityset() {
		return qualityset;
	}

	public List<Map<String, Integer>> getResolutionset() {
		return resolutionset;
	}

	public int getSrcno() {
		return srcno;
	}

	public void setDefaultquality(int defaultquality) {
		this.defaultquality = defaultquality;
	}

	public void setDefaultresolution(int defaultresolution) {
		this.defaultresolution = defaultresolution;
	}

	public void setQualityset(List<Map<String, Integer>> qualityset) {
		this.qualityset = qualityset;
	}

	public void setResolutionset(List<Map<String, Integer>> resolutionset) {
		this.resolutionset = resolutionset;
	}

	public void setSrcno(int srcno) {
		this.srcno = srcno;
	}

}
