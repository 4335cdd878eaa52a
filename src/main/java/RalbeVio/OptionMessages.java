/*
 * Fixed texts for missing or unrecognized options; {0} marks where one value is inserted.
 */
package RalbeVio;

class OptionMessages {
   static String longOptionMissing = "The long option is missing.";
   static String eitherOptionMissing = "Either the long or short option is missing.";
   static String unrecognizedOption = "Unrecognized option: {0}.";
   static String missingArgument = "Missing argument for option: {0}.";
}
