package ElraLia.Generator;

import ElraLia.Callback.ISITImageChooserCallback;

import java.io.File;

import javax.swing.JComponent;

/**
 * Entweder die vorhandene FileChooser-Komponente oder eine neue Instanz von
 * dieser zurückgeben (je nachdem ob getFileChooserComponent oder
 * createNewFileChooserComponent aufgerufen wird). Die Komponente beinhaltet
 * einen vollständigen FileChooser; die Funktionalität der OK und Abbrechen
 * Buttons kann über eine eigene Implementierung (von ISITImageChooserCallback)
 * bereitgestellt werden, indem man sich für die Callbacks registriert.
 */
public interface ISITImageFileChooserGenerator {

    public JComponent getFileChooserComponent();
    /**
     * Replaces the held chooser. Texts and a callback set earlier stay on the old instance.
     */
    public JComponent createNewFileChooserComponent();
    
    /**
     * An empty array is ignored. If the first entry is a directory, it only becomes the current
     * directory.
     */
    public void setSelectedFiles(File[] files);
    
    public void setFileFilterDescriptionText(String text);
    public void setNoImageText(String text);
    public void setCallback(ISITImageChooserCallback callback);

}
