package RalbeVio;

enum AccessScope {
  DATABASE,
  USER,
  NONE;
}
