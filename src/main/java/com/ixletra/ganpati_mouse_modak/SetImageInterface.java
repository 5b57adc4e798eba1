/*
 * Callback for the host activity: MyDialogFragment2 passes true for yes and false for no.
 */
package com.ixletra.ganpati_mouse_modak;

public  interface SetImageInterface
{
	public void setImage(Boolean accepted);

}
