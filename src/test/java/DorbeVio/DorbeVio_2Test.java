/*
 * Tests for DorbeVio_2, which hands out a panel whose first child is a PreviewFileChooser and
 * configures that chooser. The tests cover how the generator is bound, how panels are cached or
 * rebuilt, how files are preselected, the image filter and its description, the no-image label
 * text, and how approve and cancel reach an optional callback. Each test builds its own component
 * and uses TemporaryFolder for real files and folders.
 */
package DorbeVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ElraLia.Callback.ISITImageChooserCallback;
import ElraLia.Generator.ImageFileChooserGenerator;
import ElraLia.Generator.PreviewFileChooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DorbeVio_2Test {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Casts the panel's child at index 0, so it throws ClassCastException if the chooser is not
     * the first component added.
     */
    static PreviewFileChooser chooser(JPanel panel) {
        return (PreviewFileChooser) panel.getComponent(0);
    }

    @Test
    public void defaultComponentBindsGeneratorAndKeepsItsPanel() {
        DorbeVio_2 c = new DorbeVio_2();
        assertTrue(c.generator instanceof ImageFileChooserGenerator);
        JPanel panel = c.getFileChooserPanel();
        // Repeated calls must return the cached panel, not build a new one.
        assertSame(panel, c.getFileChooserPanel());
        assertNotNull(chooser(panel));
    }

    @Test
    public void bindsOnlyDirectImplementationsAndNothingInSubclasses() {
        ImageFileChooserGenerator own = new ImageFileChooserGenerator();
        // An ImageFileChooserGenerator passed in is kept as the same instance.
        assertSame(own, new DorbeVio_2(own).generator);
        // Any other object leaves the generator null.
        assertNull(new DorbeVio_2(new Object()).generator);
        // An empty anonymous subclass also ends up with a null generator.
        assertNull(new DorbeVio_2() { }.generator);
    }

    @Test
    public void newPanelGetsNewChooserAndEarlierPanelKeepsItsOwn() {
        DorbeVio_2 c = new DorbeVio_2();
        JPanel first = c.getFileChooserPanel();
        PreviewFileChooser firstChooser = chooser(first);
        JPanel second = c.createNewFileChooserPanel();
        // Building a second panel must leave the first panel's chooser in place while creating a
        // different one.
        assertSame(firstChooser, chooser(first));
        assertNotSame(firstChooser, chooser(second));
    }

    @Test
    public void preselectsFolderOrFilesAndIgnoresEmptyArray() throws Exception {
        DorbeVio_2 c = new DorbeVio_2();
        PreviewFileChooser chooser = chooser(c.getFileChooserPanel());
        File dir = tmp.newFolder("pics");
        // A single folder opens that folder as the current directory instead of selecting it.
        c.setSelectedFiles(new File[] { dir });
        assertEquals(dir, chooser.getCurrentDirectory());
        File a = tmp.newFile("a.png");
        // With several files, the first one in the array becomes the chooser's selected file.
        c.setSelectedFiles(new File[] { a, tmp.newFile("b.png") });
        assertEquals(a, chooser.getSelectedFile());
        // An empty array changes nothing. The current directory stays at the temp root because
        // selecting a.png moved the chooser to the folder holding it.
        c.setSelectedFiles(new File[0]);
        assertEquals(a, chooser.getSelectedFile());
        assertEquals(tmp.getRoot(), chooser.getCurrentDirectory());
    }

    @Test
    public void filterListsOnlyFoldersAndImagesWithTheTextSet() throws Exception {
        DorbeVio_2 c = new DorbeVio_2();
        // Set before the panel is fetched, yet the chooser's filter still carries the text.
        c.setFileFilterDescriptionText("Bilder");
        FileFilter filter = chooser(c.getFileChooserPanel()).getFileFilter();
        assertEquals("Bilder", filter.getDescription());
        // Folders pass so the user can keep navigating.
        assertTrue(filter.accept(tmp.getRoot()));
        // Extension matching ignores case and accepts both jpg/jpeg and tif/tiff spellings.
        for (String name : new String[] { "a.jpg", "b.JPEG", "c.gif", "d.tif", "e.Tiff", "f.png" }) {
            assertTrue(name, filter.accept(new File(name)));
        }
        // These files don't exist, so the filter must decide by name alone. It rejects a wrong
        // extension, a name that is only ".png", a trailing dot, and "png" with no dot.
        for (String name : new String[] { "notes.txt", ".png", "photo.", "png" }) {
            assertFalse(name, filter.accept(new File(name)));
        }
    }

    @Test
    public void noImageTextIsShownBeforeAnyFolderChange() {
        DorbeVio_2 c = new DorbeVio_2();
        c.setNoImageText("Kein Bild");
        // The preview label is child 0 of the accessory panel. It already holds the text although
        // no folder change has happened.
        JPanel accessory = (JPanel) chooser(c.getFileChooserPanel()).getAccessory();
        assertEquals("Kein Bild", ((JLabel) accessory.getComponent(0)).getText());
    }

    @Test
    public void openAndCancelReachTheCallbackAndNothingFailsWithoutOne() throws Exception {
        final List<String> calls = new ArrayList<String>();
        final File[][] opened = new File[1][];
        DorbeVio_2 c = new DorbeVio_2();
        PreviewFileChooser chooser = chooser(c.getFileChooserPanel());
        // Approving and cancelling with no callback set must not throw.
        chooser.approveSelection();
        chooser.cancelSelection();
        c.setCallback(new ISITImageChooserCallback() {
            public void openButtonClicked(File[] selection) {
                calls.add("open");
                opened[0] = selection;
            }

            public void cancelButtonClicked() {
                calls.add("cancel");
            }
        });
        File a = tmp.newFile("a.png");
        chooser.setSelectedFile(a);
        chooser.approveSelection();
        chooser.cancelSelection();
        // The callback sees one open and one cancel, in that order.
        assertEquals(List.of("open", "cancel"), calls);
        // The open call receives an array holding exactly the selected file.
        assertArrayEquals(new File[] { a }, opened[0]);
    }
}
