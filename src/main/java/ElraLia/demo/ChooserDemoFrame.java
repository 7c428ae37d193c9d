/*
 * Starts a demo window whose content pane holds the panel of a DorbeVio_2 with its default
 * generator, stretched to fill the frame. The frame registers itself as the callback, so Open
 * writes the chosen files into the title and Cancel sets the title back to "JFrame".
 */
package ElraLia.demo;

import ElraLia.Callback.ISITImageChooserCallback;

import DorbeVio.ISITImageFileChooserComponent;
import DorbeVio.DorbeVio_2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ChooserDemoFrame extends JFrame implements ISITImageChooserCallback {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	

	public static void main(String[] args) {
		ChooserDemoFrame frame = new ChooserDemoFrame();
		// Closing the window ends the program; Cancel only changes the title and leaves the frame
		// open.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

    /**
	 * This method initializes the frame
	 */
	public ChooserDemoFrame() {
		super();
		initialize();
	}

	/**
	 * This method initializes size, content pane and title
	 */
	private void initialize() {
        this.setSize(1000, 500);
        this.setContentPane(getJContentPane());
        this.setTitle("JFrame");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {

		if (jContentPane == null) {

		    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		    gridBagConstraints1.gridx = 0;
		    gridBagConstraints1.fill = GridBagConstraints.BOTH;
		    gridBagConstraints1.weightx = 1.0D;
		    gridBagConstraints1.weighty = 1.0D;
		    gridBagConstraints1.gridy = 0;
		    jContentPane = new JPanel();
		    jContentPane.setLayout(new GridBagLayout());
		    
		    // The no-argument constructor binds the default generator, so the calls below find it
		    // set.
		    ISITImageFileChooserComponent chooser = new DorbeVio_2();
		    // Setting the callback before fetching the panel is fine: the generator creates its
		    // chooser lazily once, and both calls reach that same instance.
		    chooser.setCallback(this);
		    
		    jContentPane.add(chooser.getFileChooserPanel(), gridBagConstraints1);
			
		}
		return jContentPane;

	}

    /**
     * Cancel resets the title; Open shows the selection in it.
     */
    public void cancelButtonClicked() {		
        this.setTitle("JFrame");
    }

    public void openButtonClicked(File[] selection) {
        
        // Arrays.toString shows the paths, for example "[pics/a.png]", or "[null]" when Open is
        // pressed with nothing selected.
        this.setTitle(Arrays.toString(selection));
    }

}
