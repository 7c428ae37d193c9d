package ElraLia.Callback;

import java.io.File;

/**
 * Callback Schnittstelle
 * 
 * Interface um die Ereignisse der beiden Buttons ("Open" und "Cancel") zu 
 * verwalten
 */
public interface ISITImageChooserCallback {
    /**
     * In single-selection mode the array has one element, which may be null.
     */
    public void openButtonClicked(File[] selection);
    public void cancelButtonClicked();
}
