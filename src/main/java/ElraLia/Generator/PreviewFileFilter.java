/*
 * Lets the chooser list folders and files with a supported image extension, asking
 * isSupportedImage on the owning chooser. The description is read from its filterDescription field
 * on every call, so changing that text updates the filter label.
 */
package ElraLia.Generator;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * FileFilter Implementierung für den Zugriff auf verschiedene Bildformate / jpeg, gif, tiff, png
 */
class PreviewFileFilter extends FileFilter{
        
    
    final ImageFileChooserGenerator generator;
    final PreviewFileChooser chooser;
    
    

    PreviewFileFilter(PreviewFileChooser chooser, ImageFileChooserGenerator generator) {
      
        super();
        this.chooser = chooser;
        this.generator = generator;
        
    }
    
    @Override
    public String getDescription() {
        return chooser.filterDescription;
    }
    
    @Override
    public boolean accept(File f) {
        // Folders always pass, so the user can browse into them whatever their names.
        if (f.isDirectory()) {
            return true;
        }
        return chooser.isSupportedImage(f.getName());
    }

}
