/*
 * Reads a row description that is either an extended row type or a list of column descriptors,
 * chosen by the next tag.
 */
package RalbeVio;

import java.util.Vector;

class RowDescriptor {

    public Vector<DerColumnDescriptor> columns = null;
    
    public RowTypeDescriptor typeInfo = null;

    public void read(InputHandle inpHandle) {
        // read the rowDescExtType if applicable
        int rowDescExtType = 0;
        // Only one of the two fields is filled; the other keeps its earlier value.
        if (inpHandle.nextTag() == 160) {
            rowDescExtType = 160;
            typeInfo = new RowTypeDescriptor();
            typeInfo.read(inpHandle, rowDescExtType);
        }
        else {
            // read column descriptors
            columns = new Vector<DerColumnDescriptor>();
            DerColumnDescriptor.readAll(inpHandle, columns);
        }
    }
}
