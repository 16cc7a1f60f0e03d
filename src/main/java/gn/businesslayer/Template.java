/*
 * Describes layout templates as an id, four integer values and a border flag, and
 * getTemplateCollection returns the fixed set of eighteen. The static bitmap and selected-colour
 * fields are shared by all instances, not kept per template.
 */
package gn.businesslayer;

import android.graphics.Bitmap;

public class Template {
	public static Bitmap bitmap = null;
	public static int selectedColorPosition = 0;
	public static int selectedColor = 0;

	private int id;
	private int left;
	private int middle;
	private int right;
	private int bottom;
	private int border; // 0 no border 1 border
	
	public Template(){}

	public Template(int id,int left, int middle, int right, int bottom, int border) {
		super();
		this.id=id;
		this.left = left;
		this.middle = middle;
		this.right = right;
		this.bottom = bottom;
		this.border = border;
	}

	public int getLeft() {
		return left;
	}

	public int getMiddle() {
		return middle;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public int getBorder() {
		return border;
	}
	
	/**
	 * The id has no getter, so this text is the only place it leaves the object.
	 */
	public String toString(){
		return "Template "+this.id;
	}

	/**
	 * Builds a new array on every call, with ids 1 to 18 in order. Ids 3, 6, 8 and 10 have border
	 * 0 and all others have 1.
	 */
	public static Template[] getTemplateCollection() {
		    Template items[]={
		             new Template(1,1,0,0,0,1),
		             new Template(2,1,1,0,0,1),
		             new Template(3,2,0,0,0,0),
		             new Template(4,1,2,0,0,1),
		             new Template(5,1,0,0,2,1),
		             new Template(6,3,0,0,0,0),
		             new Template(7,0,0,0,3,1),
		             new Template(8,1,1,1,0,0),
		             new Template(9,2,2,0,0,1),
		             new Template(10,2,2,0,0,0),
		             new Template(11,1,0,0,3,1),
		             new Template(12,1,3,0,0,1),
		             new Template(13,2,3,0,0,1),
		             new Template(14,2,1,2,0,1),
		             new Template(15,2,2,2,0,1),
		             new Template(16,3,3,0,0,1),
		             new Template(17,3,4,0,0,1),
		             new Template(18,3,3,3,0,1),
		    };
		return items;
	}
}
