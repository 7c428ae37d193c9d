/*
 * Wraps a file-chooser generator in a stretchable Swing panel and passes selection, text and
 * callback settings on to it. The public generator field is filled by reflection: the no-argument
 * constructor binds a new ImageFileChooserGenerator, the one-argument constructor binds the given
 * object, and both go through bindImplementation. Binding happens only when the runtime class's
 * simple name equals DorbeVio_2, so in a subclass the field stays null until bindImplementation is
 * called. Every forwarding method dereferences generator, so binding must come first.
 * getFileChooserPanel caches one panel, and createNewFileChooserPanel replaces that cache.
 */
package DorbeVio;

import ElraLia.Callback.ISITImageChooserCallback;
import ElraLia.Generator.ISITImageFileChooserGenerator;
import ElraLia.Generator.ImageFileChooserGenerator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DorbeVio_2 implements
        ISITImageFileChooserComponent {

    /**
     * Must stay public: getFields in bindImplementation returns only public fields, so a private
     * field would never be bound.
     */
    public ISITImageFileChooserGenerator generator;

    /**
     * Shared by both panel methods: getFileChooserPanel reuses it, createNewFileChooserPanel
     * overwrites it.
     */
    private JPanel panel;

    public DorbeVio_2() {

        // Compares simple names, not classes, so any subclass with a different simple name skips
        // the default binding.
        if (getClass().getSimpleName().equals(
                DorbeVio_2.class.getSimpleName())) {
            setupDefaultGenerator();

        }

    }

    public DorbeVio_2(Object generatorImpl) {

        if (getClass().getSimpleName().equals(
                DorbeVio_2.class.getSimpleName())) {

            // The field stays null if generatorImpl's class does not itself declare
            // ISITImageFileChooserGenerator among its interfaces.
            bindGenerator(generatorImpl);
        }

    }

    private void bindGenerator(Object generatorImpl) {
        bindImplementation(ISITImageFileChooserGenerator.class.getSimpleName(),
                generatorImpl);
    }

    private void setupDefaultGenerator() {

        ImageFileChooserGenerator generatorImpl = new ImageFileChooserGenerator();

        bindImplementation(ISITImageFileChooserGenerator.class.getSimpleName(),
                generatorImpl);

    }

    /**
     * Weist die Implementierung jedem öffentlichen Interface-Feld zu, dessen
     * einfacher Typname typeString entspricht und das die Implementierung
     * implementiert.
     */
    public void bindImplementation(String typeString, Object impl) {

        // getInterfaces lists only interfaces declared directly by the class, not those inherited
        // from superclasses, so a subclass of ImageFileChooserGenerator would not match below.
        Class<?>[] implementedInterfaces = impl.getClass().getInterfaces();

        // Includes public fields inherited from superclasses, which lets a subclass add its own
        // interface fields for binding.
        Field[] fields = getClass().getFields();

        for (Field field : fields) {
            if (!field.getType().isInterface()) {
                continue;
            }

            // The empty default makes the name check below fail if computing the name throws.
            String typeStringOfField = "";

            try {
                // Keeps the simple name:
                // "ElraLia.Generator.ISITImageFileChooserGenerator" gives
                // "ISITImageFileChooserGenerator".
                String typeNameParts[] = field.getType().getName()
                        .split("\\.");

                typeStringOfField = typeNameParts[typeNameParts.length - 1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Matches by simple name only; the exact class comparison against the implemented
            // interfaces follows.
            if (!typeStringOfField.equals(typeString)) {
                continue;
            }

            for (int i = 0; i < implementedInterfaces.length; i++) {

                if (field.getType().equals(implementedInterfaces[i])) {

                    try {
                        // Either outcome breaks only the inner loop, so the outer loop goes on and
                        // can bind the same object to further matching fields.
                        field.set(this, impl);
                        System.out.println("Implementation bound - Interface: "
                                + typeString + " Impl: "
                                + impl.getClass().getName());
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }

        }
    }
    
    
    public JPanel getFileChooserPanel() {

        // Built on the first call only; later calls return the same panel even if the generator
        // has since created a new component.
        if (panel == null) {
            JComponent fileChooser = generator.getFileChooserComponent();
            panel = new JPanel();
            panel.setLayout(new GridBagLayout());
            GridBagConstraints constraints = new GridBagConstraints();
            // BOTH fill with both weights at 1 makes the chooser take the whole panel when it is
            // resized.
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.weightx = 1;
            constraints.weighty = 1;

            panel.add(fileChooser, constraints);
        }
        return panel;
        }

    public JPanel createNewFileChooserPanel() {
        JComponent fileChooser = generator.createNewFileChooserComponent();
        
        // Overwrites the cached panel, so later getFileChooserPanel calls return this one.
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 1;

        panel.add(fileChooser, constraints);
        
        return panel;
        }

    public void setSelectedFiles(File[] selectedFiles) {
        generator.setSelectedFiles(selectedFiles);
        
    }

    public void setFileFilterDescriptionText(String description) {
        generator.setFileFilterDescriptionText(description);
        
    }

    public void setNoImageText(String description) {
        generator.setNoImageText(description);
        
    }

    public void setCallback(ISITImageChooserCallback callback) {
        generator.setCallback(callback);
        
    }
    

}
