package RalbeVio;

// A response to a command.
abstract class Response extends CommandResult {
}
