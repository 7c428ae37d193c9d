/*
 * Extends JFileChooser so it lists only image files and folders, shows format icons outside the
 * details view, previews the chosen image in an accessory label and sends Open and Cancel to a
 * callback. The constructor registers the chooser as its own property listener, so directory and
 * selection changes reach propertyChange, which fills or clears the shared preview label.
 * PreviewFileFilter reads filterDescription and calls isSupportedImage on this instance, so both
 * use the same extension rules and current text.
 */
package ElraLia.Generator;

import ElraLia.Callback.ISITImageChooserCallback;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Klasse um den FileChooser anzupassen
 * 
 * Das Preview ist im Accessory Panel implementiert. Filtern der Thumbnails 
 * über ein passendes Icon für verschiedene Bildformate. Auswahl zwischen 
 * mehreren Files möglich. 
 * Funktionalität der beiden Buttons ("Open" und "Cancel") über ein Callback
 * Interface verwaltet. 
 */

public class PreviewFileChooser extends JFileChooser implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * ImageIcon(String) loads from a file path, resolved here against the process's working
	 * directory.
	 */
	private final ImageIcon pngIcon = new ImageIcon("src/ElraLia/Images/pngIcon.png");
	private final ImageIcon tiffIcon = new ImageIcon("src/ElraLia/Images/tiffIcon.png");
	private final ImageIcon gifIcon = new ImageIcon("src/ElraLia/Images/gifIcon.png");
	private final ImageIcon jpgIcon = new ImageIcon("src/ElraLia/Images/jpgIcon.png");
	private JPanel accessoryPanel;
	private JLabel previewLabel;
	private ISITImageChooserCallback callback;

	/**
	 * Package-visible so PreviewFileFilter can read it directly each time a description is
	 * requested.
	 */
	String filterDescription = "only images";
	private String noImageText = "no image selected";

	final ImageFileChooserGenerator generator;

	/**
	 * Fügt dem FileChooser FilterFunktionalität sowie das Preview Accessory Panel hinzu 
	 */
	public PreviewFileChooser(ImageFileChooserGenerator generator) {
		super();
		this.generator = generator;
		
		// With "All files" removed, the added PreviewFileFilter becomes the chooser's active
		// filter.
		setAcceptAllFileFilterUsed(false);
		setAccessory(getAccessoryPanel());
		// The chooser observes its own property changes to drive the preview.
		addPropertyChangeListener(this);
		addChoosableFileFilter(new PreviewFileFilter(this, generator));
		
		}

	
	/**
	 * Setzt das Objekt, das ISITImageChooserCallback implementiert und dessen
	 * Methoden openButtonClicked und cancelButtonClicked aufgerufen werden
	 */
	public void setCallback(ISITImageChooserCallback callback) {
	    
        // May be null; approve and cancel then do nothing.
        this.callback = callback;
        
    }

	/**
	 * Leitet den Klick auf den Cancel Button an den Callback weiter
	 */
	@Override
	public void cancelSelection() {
	    
	    // super is not called, so JFileChooser's own cancel handling and action event do not
	    // happen; the callback is the only reaction.
	    if (callback != null) {
	        callback.cancelButtonClicked();
	    }
	    
	}

	/**
	 * Leitet den Klick auf den Open (bzw. Approve) Button mit der Auswahl an den Callback weiter
	 */
	@Override
	public void approveSelection() {
	    if (callback != null) {
	        
	        File[] fileSelection;
	        
	        // The constructor does not enable multi-selection, so by default the single-file
	        // branch runs; with nothing selected the callback gets an array holding one null.
	        if (isMultiSelectionEnabled()) {
	            fileSelection = getSelectedFiles();
	        }
	        else  {
	            fileSelection = new File[1];
	            fileSelection[0] = getSelectedFile();
	        }
	        
	        callback.openButtonClicked(fileSelection);
	   
	    }

	}
	
	
	@Override
	public Icon getIcon(File file) {
			
		// Reads the details-view toggle by position in the component tree: component 0, its
		// accessible child 0, then that one's accessible child 7, cast to JToggleButton. In
		// details view the look and feel's own icons are kept.
		boolean isDetailsViewSelected = ((JToggleButton) ((JPanel) this.getComponent(0))
				.getAccessibleContext().getAccessibleChild(0)
				.getAccessibleContext().getAccessibleChild(7)).isSelected();

		if (isDetailsViewSelected) {
			return super.getIcon(file);
		}
		
		
		String extension = null;
		String fileName = file.getName();
		// The dot must be neither first nor last: "photo.JPG" gives "jpg", while ".png" and
		// "photo." give no extension.
		int i = fileName.lastIndexOf('.');
		if (i > 0 && i < fileName.length() - 1) {
			extension = fileName.substring(i + 1).toLowerCase();
		}
		
		if (extension != null) {
			if (extension.equals("jpeg") || extension.equals("jpg")) {
				return jpgIcon;
			} else if (extension.equals("gif")) {
				return gifIcon;
			} else if (extension.equals("tiff") || extension.equals("tif")) {

				return tiffIcon;
			} else if (extension.equals("png")) {

				return pngIcon;
			}
		
		}
		// Files without a known extension, and folders, keep the default icon.
		return super.getIcon(file);
	}

		
	/**
	 * Fügt die Funktionalität des Bereichs Thumbnail/Preview des Auswahldialogs inkl.
	 * Bildvorschau ein.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		boolean isPreviewEvent = false;
		
		File file = null;
		
		String property = e.getPropertyName();
		
		// Entering another folder clears the preview, since file stays null.
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(property)) {
			isPreviewEvent = true;
			file = null;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY
				.equals(property)) {

			file = (File) e.getNewValue();
			isPreviewEvent = true;
		}
		// Skipped while the accessory is not on screen, which also keeps label sizes meaningful
		// when scaling.
		if (isPreviewEvent && getAccessoryPanel().isShowing()) {
			if (file == null) {
				getPreviewLabel().setText(noImageText);
				getPreviewLabel().setIcon(null);
			} else {
				ImageIcon image = new ImageIcon(file.getPath());
				if (image != null) {
					// An image that fits inside the label in both directions is shown at its own
					// size.
					if (image.getIconWidth() <= getPreviewLabel().getWidth()
							&& image.getIconHeight() <= getPreviewLabel()
									.getHeight()) {
						getPreviewLabel().setIcon(image);
					} else {
						ImageIcon modifiedImage = null;
						// Wide or square images are scaled to the label width. Tall ones are
						// scaled to the label height. The -1 keeps the aspect ratio, so 800x400
						// into a 200-wide label gives 200x100.
						if (image.getIconWidth() >= image.getIconHeight()) {
							modifiedImage = new ImageIcon(image.getImage()
									.getScaledInstance(
											getPreviewLabel().getWidth(), -1,
											Image.SCALE_DEFAULT));

						} else if (image.getIconHeight() > image
								.getIconWidth()) {

							modifiedImage = new ImageIcon(image.getImage()
									.getScaledInstance(-1,
											getPreviewLabel().getHeight(),
											Image.SCALE_DEFAULT));

						}
						// A second pass catches the side the first scaling ignored: in a 200x100
						// label, 800x600 first becomes 200x150, and its height 150 then forces a
						// rescale to 133x100.
						if (getPreviewLabel().getWidth() < modifiedImage
								.getIconWidth()) {
							modifiedImage = new ImageIcon(modifiedImage
									.getImage().getScaledInstance(
											getPreviewLabel().getWidth(), -1,
											Image.SCALE_DEFAULT));

						} else if (getPreviewLabel().getHeight() < modifiedImage
								.getIconHeight()) {
							modifiedImage = new ImageIcon(modifiedImage
									.getImage().getScaledInstance(-1,
											getPreviewLabel().getHeight(),
											Image.SCALE_DEFAULT));

						}
						getPreviewLabel().setIcon(modifiedImage);
					}
					// Cleared after either branch, so the no-image text never shows beside a
					// preview.
					getPreviewLabel().setText("");

				}

			}
			// Repaints after both clearing and setting the preview so the accessory shows the
			// change.
			getAccessoryPanel().repaint();

		}

	}
	
	
	/**
	 * Filterfunktionalität für verschiedene Dateinamen- bzw. Bildformate:
	 * liefert true, wenn die Dateiendung ein unterstütztes Bildformat ist
	 */
	final boolean isSupportedImage(String fileName) {
		// Same extension rule as getIcon, case-insensitive and using the last dot, so "a.tar.PNG"
		// is accepted.
		boolean result = false;
		
		int i = fileName.lastIndexOf('.');
		String extension = null;

		if (i > 0 && i < fileName.length() - 1) {
			extension = fileName.substring(i + 1).toLowerCase();
		}
		if (extension != null) {
			if (extension.equals("jpeg") || extension.equals("jpg")
					|| extension.equals("gif") || extension.equals("tiff")
					|| extension.equals("tif") || extension.equals("png")) {
				result = true;
			}
		}

		return result;
	}

	private JLabel getPreviewLabel() {
		// Created once and reused by the accessory panel, propertyChange and setNoImageText, so
		// they all act on one label.
		if (previewLabel == null) {
			previewLabel = new JLabel();
			previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
			previewLabel.setText(noImageText);
		}
		return previewLabel;
	}
	
	private JPanel getAccessoryPanel() {
		if (accessoryPanel == null) {
			accessoryPanel = new JPanel();
			accessoryPanel.setLayout(new GridBagLayout());
			// The label fills this panel less the 5-pixel insets; its actual size bounds the
			// preview scaling.
			accessoryPanel.setPreferredSize(new Dimension(500, 100));
			GridBagConstraints g = new GridBagConstraints();
			g.fill = GridBagConstraints.BOTH;
			g.weighty = 1.0;
			g.insets = new Insets(5, 5, 5, 5);
			g.weightx = 1.0;
			accessoryPanel.add(getPreviewLabel(), g);
		}
		return accessoryPanel;
	}

	public String getFilterDescription() {
		return filterDescription;
	}

	public void setFilterDescription(String filterDescription) {
		this.filterDescription = filterDescription;
	}

	public String getNoImageText() {
		return noImageText;
	}

	public void setNoImageText(String noImageText) {
		this.noImageText = noImageText;
		// New text shows at once only while no image is displayed; otherwise it appears on the
		// next folder change or cleared selection.
		if (getPreviewLabel().getIcon() == null) {
			getPreviewLabel().setText(noImageText);
		}
	}
	/**
	 * Depth-first search through nested JPanels for the first JButton whose text is exactly
	 * "Abbrechen"; it disables that button, prints the child index at each level on the way back
	 * and returns true. It returns false when no button carries that exact text, for example under
	 * another locale.
	 */
	public boolean disableCancelButton(JComponent c) {
	    
	    for (int i = 0; i < c.getComponentCount(); i++) {
	        
	        JComponent child = (JComponent) c.getComponent(i);
	        
	        if (child instanceof JButton) {
	            JButton button = (JButton) child;
	            String text = button.getText();
	            if (text != null && text.equals("Abbrechen")) {
	                System.out.println("- " + i);
	                button.setEnabled(false);
	                return true;
	            }
	        }
	        else if (child instanceof JPanel) {
	            if (disableCancelButton(child)) {
	                System.out.println("- " + i);
	                return true;
	            }
	        }
	    }
	    
	    return false;
	}

}
