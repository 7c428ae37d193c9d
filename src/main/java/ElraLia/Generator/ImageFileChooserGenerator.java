/*
 * Owns one PreviewFileChooser, created lazily by whichever method runs first, and applies every
 * setter to that current instance. createNewFileChooserComponent replaces it with a fresh chooser
 * holding default texts and no callback, so settings made earlier are not carried over and later
 * setters affect only the new one.
 */
package ElraLia.Generator;

import ElraLia.Callback.ISITImageChooserCallback;

import java.io.File;

import javax.swing.JComponent;

public class ImageFileChooserGenerator implements ISITImageFileChooserGenerator {

    private PreviewFileChooser chooser;
    
    public ImageFileChooserGenerator() {
        super();

    }

    public JComponent getFileChooserComponent() {
        
        
        if (chooser == null) {
            chooser = new PreviewFileChooser(this);
        }
        
        return chooser;
    }

    
    public JComponent createNewFileChooserComponent() {
        
        chooser = new PreviewFileChooser(this);
        return chooser;
    }

    public void setSelectedFiles(File[] files) {

        if (chooser == null) {
            chooser = new PreviewFileChooser(this);
        }
        
        // An empty array leaves the chooser unchanged.
        if (files.length == 0) {
            return;
        }
        
        // Only the first element is tested: {dir, a.png} just opens dir, while {a.png, b.gif}
        // selects both files.
        if (files[0].isDirectory())
            chooser.setCurrentDirectory(files[0]);
        else
            chooser.setSelectedFiles(files);
    }

    public void setFileFilterDescriptionText(String text) {
        if (chooser == null) {
            chooser = new PreviewFileChooser(this);
        }
        chooser.setFilterDescription(text);
    }

    public void setNoImageText(String text) {
      if (chooser == null) {
          chooser = new PreviewFileChooser(this);
      }
      chooser.setNoImageText(text);
    }

    public void setCallback(ISITImageChooserCallback callback) {
        if (chooser == null) {
            chooser = new PreviewFileChooser(this);
        }
        chooser.setCallback(callback);
    }

}
