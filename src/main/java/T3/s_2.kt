package T3

/** Receiver of a collecting block. */
interface s_2
