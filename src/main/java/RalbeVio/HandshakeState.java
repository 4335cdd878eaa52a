/*
 * Handshake stages in order: idle, client hello exchange, server hello, key change, and
 * completion.
 */
package RalbeVio;

enum HandshakeState
{
    IDLE_STATE,
    WAIT_CLIENT_HELLO_STATE,
    RECV_CLIENT_HELLO_STATE,
    SENT_SERVER_HELLO_STATE,
    RECV_KEY_CHANGE_STATE,
    HAND_SHAKE_DONE_STAGE    
};
