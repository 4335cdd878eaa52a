package RalbeVio;

// What a client-side CAST hands its TypeCaster besides the value; the casters so far need nothing from it.
class CastContext {
}
