package RalbeVio;

import java.util.ArrayList;

class PipeList extends ArrayList<PipeStream> {
}
