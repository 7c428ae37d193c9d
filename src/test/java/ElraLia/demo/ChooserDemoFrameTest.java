/*
 * Tests ChooserDemoFrame: it opens at 1000x500 with the chooser panel as the content pane's first
 * child. Approving a file puts its path into the frame title, and cancelling resets the title to
 * "JFrame".
 */
package ElraLia.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ElraLia.Generator.PreviewFileChooser;

import java.io.File;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChooserDemoFrameTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void openShowsTheChosenFileAndCancelResetsTheTitle() throws Exception {
        ChooserDemoFrame frame = new ChooserDemoFrame();
        assertEquals(1000, frame.getWidth());
        assertEquals(500, frame.getHeight());
        // The chooser is reached by casting the content pane's child at index 0 and then that
        // panel's first child.
        JPanel chooserPanel = (JPanel) ((JPanel) frame.getContentPane()).getComponent(0);
        PreviewFileChooser chooser = (PreviewFileChooser) chooserPanel.getComponent(0);
        File file = tmp.newFile("photo.png");
        chooser.setSelectedFile(file);
        chooser.approveSelection();
        assertTrue(frame.getTitle(), frame.getTitle().contains(file.getPath()));
        chooser.cancelSelection();
        assertEquals("JFrame", frame.getTitle());
        frame.dispose();
    }
}
