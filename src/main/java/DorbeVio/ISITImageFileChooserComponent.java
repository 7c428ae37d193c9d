package DorbeVio;

import ElraLia.Callback.ISITImageChooserCallback;

import java.io.File;

import javax.swing.JPanel;

/**
 * Entweder das vorhandene FileChooser Panel oder eine neue Instanz von
 * diesem zurückgeben (je nachdem ob getFileChooserPanel oder
 * createNewFileChooserPanel aufgerufen wird). Das Panel das zurückgegeben wird
 * beinhaltet einen vollständigen FileChooser; die Funktionalität der OK und
 * Abbrechen Buttons kann über eine eigene Implementierung (von
 * ISITImageChooserCallback) bereitgestellt werden, indem man sich für die
 * Callbacks registriert.
 */

public interface ISITImageFileChooserComponent {
        
    /**
     * Built once and reused on later calls.
     */
    public JPanel getFileChooserPanel();
    /**
     * Wraps a new chooser from the generator in a new panel; earlier panels keep their own.
     */
    public JPanel createNewFileChooserPanel();

    /**
     * Passed to the generator unchanged.
     */
    public void setSelectedFiles(File[] selectedFiles);
    
    /** 
    * Über diese Methode kann der Text für den Dateifilter gesetzt werden
    */  
    public void setFileFilterDescriptionText(String description);
    
    /** 
    * Über diese Methode kann der Text, der angezeigt wird wenn keine Datei ausgewählt wurde, gesetzt werden.
    */
    public void setNoImageText(String description);
    
    /**
     * Replaces any earlier callback.
     */
    public void setCallback(ISITImageChooserCallback callback);
    
}
