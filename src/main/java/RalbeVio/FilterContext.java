package RalbeVio;

import java.util.ArrayList;

// The parameter values given with a statement, in the order of its ? markers.
public class FilterContext extends ArrayList<ParamDescriptor> {
}
